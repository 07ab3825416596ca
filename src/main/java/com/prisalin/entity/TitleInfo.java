/*
 * Holds one category button as five String fields; AnNiuQiu reuses it unchanged by extending it.
 */
package com.prisalin.entity;

/**
 * One category button (cid 102, tables "anniu", "anniugongqiu", "zhanhuianniu").
 */
public class TitleInfo {

	private String id;
	private String typename;
	private String reid;
	private String sortrank;
	private String isdefault;

	/**
	 * Only id and typename can be read back; reid, sortrank and isdefault are only set.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public void setReid(String reid) {
		this.reid = reid;
	}

	public void setSortrank(String sortrank) {
		this.sortrank = sortrank;
	}

	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
	}
}
