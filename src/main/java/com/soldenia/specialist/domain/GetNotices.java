/*
 * A serializable record with a creation time, key, status, tag, target id, id and content. Each
 * accessor is a plain read or write of one field.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class GetNotices implements Serializable {
	private static final long serialVersionUID = 1L;
	public Long getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Long createTime) {
		CreateTime = createTime;
	}

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}

	/**
	 * These fields are declared after the first accessors, which Java allows, so the order carries
	 * no meaning. CreateTime is a boxed Long and stays null until set, while the int fields
	 * default to 0.
	 */
	private Long CreateTime;
	private String Key;
	private int Status;
	private int Tag;
	private int ToId;
	private int Id;
	private String Content;

	public void setStatus(int status) {
		Status = status;
	}

	public void setTag(int tag) {
		Tag = tag;
	}

	public void setToId(int toId) {
		ToId = toId;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getStatus() {
		return Status;
	}

	public int getTag() {
		return Tag;
	}

	public int getToId() {
		return ToId;
	}

	public int getId() {
		return Id;
	}

	public String getContent() {
		return Content;
	}

}
