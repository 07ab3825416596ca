/*
 * Holds one banner picture as nine String fields, with no checks or conversion. The first five
 * fields have getters and setters. The last four have only setters, so they are filled in but
 * can't be read back through this class.
 */
package com.prisalin.entity;

/**
 * One banner picture (cid 105, table "picture").
 */
public class Image {

	/**
	 * Every field is null until its setter runs, and a setter stores whatever it is given.
	 */
	private String id;
	private String title;
	private String litpic;
	private String litpicurl;
	private String body;
	private String dtime;
	private String aid;
	private String senddate;
	private String typeid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLitpic() {
		return litpic;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	public String getLitpicurl() {
		return litpicurl;
	}

	public void setLitpicurl(String litpicurl) {
		this.litpicurl = litpicurl;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setDtime(String dtime) {
		this.dtime = dtime;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setSenddate(String senddate) {
		this.senddate = senddate;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
}
