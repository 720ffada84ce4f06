/*
 * Shows four bet buttons in a row and sends the tapped one's amount for the current table. The
 * layer hides on a tap or when the delay given to show() elapses, whichever comes first. Each
 * show() rebuilds the buttons from the table's current minimum.
 */
package com.jalrerio.play.screen.bacay;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalrerio.play.manager.Tracker;
import com.jalrerio.play.request.bacay.BetRequest;
import com.jalrerio.play.socket.SocketController;

/**
 * Bet choice: x1 to x4 of the table's minimum money. A click sends the bet and closes the layer,
 * which also closes by itself when the time given to show() runs out.
 */
public class ChooseBetLayer extends Group {
    private final TextButton.TextButtonStyle style;

    public ChooseBetLayer(TextButton.TextButtonStyle style) {
        this.style = style;
        setTransform(false);
    }

    public void show(int seconds) {
        // Group.clear drops the old buttons and any pending hide action, so a second show()
        // restarts the timer and an earlier one cannot hide the new buttons.
        clear();
        for (int i = 1; i <= 4; i++) {
            // An int times a long is a long. With minMoney 500 the bets are 500, 1000, 1500 and
            // 2000.
            final long bet = i * Tracker.getInstance().zone.currentTable.minMoney;
            TextButton btn = new TextButton("x" + i, style);
            btn.setPosition((i - 1) * (btn.getWidth() + 5), 0);
            btn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SocketController.getInstance().send(new BetRequest(Tracker.getInstance().zone.currentTable.tableId, bet));
                    setVisible(false);
                }
            });
            addActor(btn);
        }
        setVisible(true);
        addAction(Actions.delay(seconds, Actions.visible(false)));
    }
}
