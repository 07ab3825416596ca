/*
 * Holds one list item as nine String fields with plain getters and setters. It is Serializable so
 * a whole item can travel between activities as one intent extra and arrive as a copy. Every field
 * except num can be read back.
 */
package com.prisalin.entity;

import java.io.Serializable;

/**
 * One news, supply/demand or exhibition item, a favourite or a comment; travels as the "news"
 * intent extra.
 */
public class NewsInfo implements Serializable {

	/**
	 * The id is fixed at 1, so a serialized copy of this class shape is accepted when the extra is
	 * read back.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	/**
	 * An empty litpicurl marks an item with no picture; the member's comment list hides the
	 * thumbnail of such a row.
	 */
	private String litpicurl;
	private String body;
	private String dtime;
	private String description;
	private String num;
	private String aid;
	private String note;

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

	public String getDtime() {
		return dtime;
	}

	public void setDtime(String dtime) {
		this.dtime = dtime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
