/*
 * Pairs an int success code with a payload typed as the base Marker, so reading a concrete type
 * from getLte needs a cast.
 */
package com.soltatia.qimingdao.app.office.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class UpdateLte extends Marker {
	private int success;
	private Marker lte;
	public void setSuccess(int success) {
		this.success = success;
	}
	public void setLte(Marker lte) {
		this.lte = lte;
	}
	public int getSuccess() {
		return success;
	}
	public Marker getLte() {
		return lte;
	}
	@Override
	public String toString() {
		return "UpdateLte [success=" + success + ", lte=" + lte + "]";
	}
}
