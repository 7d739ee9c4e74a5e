/*
 * Holds one page of comments parsed from a response's data object. The screens compare total with
 * how many comments they already hold to decide whether to show More.
 */
package com.ellazo.wxntd.disclosure.model;

import java.util.ArrayList;

/**
 * 一页评论：list 为评论，total 为评论总数
 */
public class DisclosureComment {

	private int total;
	/**
	 * getList returns this list itself, so callers that add or remove items change this object.
	 */
	private ArrayList<Comment> list;

	public int getTotal() {
		return total;
	}

	public ArrayList<Comment> getList() {
		return list;
	}

	/**
	 * 一条评论。fid 为所回复的评论，topid 为该楼的第一条评论；直接评论爆料时两者为 "0"。
	 */
	public static class Comment {

		private String id;
		private String uid;
		private String uname;
		private String message;
		private String touname;
		private String tomessage;
		/**
		 * The comment screen uses this value: "0" marks a comment that starts its own thread, so
		 * its own id becomes the top id for replies to it.
		 */
		private String topid;
		private String fid;
		/**
		 * Kept as received and shown as text; it is never parsed into a date.
		 */
		private String create_time;

		public String getId() {
			return id;
		}

		public String getUid() {
			return uid;
		}

		public String getUname() {
			return uname;
		}

		public String getMessage() {
			return message;
		}

		public String getTouname() {
			return touname;
		}

		public String getTomessage() {
			return tomessage;
		}

		public String getTopid() {
			return topid;
		}

		public String getFid() {
			return fid;
		}

		public String getCreate_time() {
			return create_time;
		}
	}
}
