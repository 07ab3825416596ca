/*
 * Holds one yellow-pages company as five String fields with getters and setters and no checks. It
 * is Serializable so it can be passed as an intent extra.
 */
package com.prisalin.entity;

import java.io.Serializable;

/**
 * One company of the yellow pages; travels as the "HuangyeInfo" intent extra.
 */
public class HuangyeInfo implements Serializable {

	/**
	 * The id is fixed at 1, so Java serialization accepts a copy written by this same shape of the
	 * class when the extra is read back.
	 */
	private static final long serialVersionUID = 1L;

	private String userid;
	private String address;
	private String tel;
	private String introduce;
	private String face;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}
}
