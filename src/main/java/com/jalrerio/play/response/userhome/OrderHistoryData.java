/*
 * Plain holder for one order-history row with every field a string; the constructor copies its
 * seven arguments in order, without checks or parsing.
 */
package com.jalrerio.play.response.userhome;

public class OrderHistoryData {
	public String orderId;
	public String itemId;
	public String name;
	public String price;
	public String status;
	public String statusComment;
	public String date;
	
	
	public OrderHistoryData(String orderId, String itemId, String name, String price,
			String status, String statusComment, String date) {
		super();
		this.orderId = orderId;
		this.itemId = itemId;
		this.name = name;
		this.price = price;
		this.status = status;
		this.statusComment = statusComment;
		this.date = date;
	}
	
	
}
