/*
 * On creation builds a TestScreen bound to this controller and stores it in the inherited screen
 * field.
 */
package com.jalrerio.play.unittest;

import com.jalrerio.play.base.controller.BaseController;

/**
 * Opens TestScreen, whose test methods try single widgets by hand.
 */
public class TestController extends BaseController<TestScreen> {

    @Override
    public void onCreate() {
        screen = new TestScreen(this);
    }
}
