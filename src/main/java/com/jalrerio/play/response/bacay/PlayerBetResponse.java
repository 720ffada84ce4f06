/*
 * Parses a bet reply into a fresh PlayerBetResponse that carries no fields from the message.
 */
package com.jalrerio.play.response.bacay;

import com.jalrerio.play.base.response.IResponse;

public class PlayerBetResponse extends IResponse {
    @Override
    public IResponse parse(String messageId, boolean status, String data) {
        return new PlayerBetResponse();
    }
}
