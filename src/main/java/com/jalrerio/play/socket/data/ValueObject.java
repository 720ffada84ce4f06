/*
 * Holds one message string, set once in the constructor and returned unchanged by getMessage, with
 * no setter.
 */
package com.jalrerio.play.socket.data;

/**
 * One protocol message as text, sent or received.
 */
public class ValueObject {

    private String message;

    public ValueObject(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
