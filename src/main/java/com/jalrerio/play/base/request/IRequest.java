/*
 * Common contract for outgoing requests, each serialized by pack into a ValueObject.
 */
package com.jalrerio.play.base.request;

import com.jalrerio.play.socket.data.ValueObject;

public interface IRequest {

	ValueObject pack();
}
