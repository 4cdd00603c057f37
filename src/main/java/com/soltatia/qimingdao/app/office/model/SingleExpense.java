/*
 * Holds one line item: a list id, a reimburse id, a date string, a type code, a money type code
 * and a money string.
 */
package com.soltatia.qimingdao.app.office.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class SingleExpense extends Marker {
	private int listId;
	private int reimburseId;
	/**
	 * date and money stay Strings; nothing here parses or checks them, so their format is whatever
	 * the caller set.
	 */
	private String date;
	private int type;
	private int moneyType;
	private String money;
	public void setListId(int listId) {
		this.listId = listId;
	}
	public void setReimburseId(int reimburseId) {
		this.reimburseId = reimburseId;
	}
	public int getListId() {
		return listId;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getDate() {
		return date;
	}
	public void setMoneyType(int moneyType) {
		this.moneyType = moneyType;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public int getType() {
		return type;
	}
	
	public int getMoneyType() {
		return moneyType;
	}
	public String getMoney() {
		return money;
	}
	@Override
	public String toString() {
		// Labels use snake_case, and an unset date or money prints as null.
		return "SingleExpense [list_id=" + listId + ", reimburse_id="
				+ reimburseId + ", date=" + date + ", type=" + type
				+ ", money_type=" + moneyType + ", money=" + money + "]";
	}
	
}
