package com.jalrerio.play.screen.charging;

/**
 * An SMS payment row. The rows themselves are parsed into ChargingInfo.
 */
public class SMSPayMent {
}
