/*
 * Base of parsed server responses, holding message id, status and content; each subclass's parse
 * builds a new instance.
 */
package com.jalrerio.play.base.response;

public abstract class IResponse {

	public String messageId;
	public String content;
	public String error;
	public boolean statusCode;


	public String getData(String data, String splitChar, int pos) {
		String ret = "";
		try {
			// Any failure, such as null data or pos past the last part, leaves the empty string as
			// the result.
			ret = data.split(splitChar)[pos];
		} catch (Exception e) {

		}
		return ret;
	}
	public abstract IResponse parse(String messageId, boolean statusCode, String content);
}
