/*
 * Builds the change-player-info message: the command constant, the N4 separator, then full name,
 * cmt and address joined by the element separator.
 */
package com.jalrerio.play.base.request;

import com.jalrerio.play.socket.data.ValueObject;
import com.jalrerio.play.util.Constant;

public class ChangePlayerInfoRequest implements IRequest {

	String fullName;
	String cmt;
	String address;

	public ChangePlayerInfoRequest(String newFullName, String newCmt, String newAddress) {
		fullName = newFullName;
		cmt = newCmt;
		address = newAddress;
	}

	@Override
	public ValueObject pack() {
		// A null field is concatenated as the text null.
		return new ValueObject(Constant.CHANGE_PLAYER_INFO + Constant.SEPERATOR_N4 + fullName + Constant.SEPERATOR_ELEMENT + cmt + Constant.SEPERATOR_ELEMENT + address);
	}

}
