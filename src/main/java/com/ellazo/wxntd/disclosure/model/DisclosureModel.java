/*
 * A disclosure as parsed from JSON and passed between screens as a Serializable extra. Every field
 * is a string, including the counts imgnum and commentnum, so callers must parse them to get
 * numbers. commentnum is the only field with a setter, so it is the only one that can change after
 * parsing.
 */
package com.ellazo.wxntd.disclosure.model;

import java.io.Serializable;

/**
 * 一条爆料（字段名即接口的 JSON 键）
 */
public class DisclosureModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String disclose_id;
	private String uid;
	private String uname;
	private String title;
	private String content;
	/**
	 * imgnum is a count stored as text. The four img fields below leave room for at most four
	 * pictures per disclosure.
	 */
	private String imgnum;
	private String img1;
	private String img2;
	private String img3;
	private String img4;
	private String commentnum;
	private String create_time;

	public String getDisclose_id() {
		return disclose_id;
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getImgnum() {
		return imgnum;
	}

	public String getImg1() {
		return img1;
	}

	public String getImg2() {
		return img2;
	}

	public String getImg3() {
		return img3;
	}

	public String getImg4() {
		return img4;
	}

	public String getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	public String getCreate_time() {
		return create_time;
	}
}
