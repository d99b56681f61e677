/*
 * Serializable description of one case image: a URL string, a file extension, and the image bytes
 * carried as a String.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

/**
 * 相关图片
 */
public class CaseImageModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String Url;
	private String Extension;
	private String Bytes;

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getExtension() {
		return Extension;
	}

	public void setExtension(String extension) {
		Extension = extension;
	}

	public String getBytes() {
		return Bytes;
	}

	/**
	 * Stores whatever text it is given; nothing here converts to or from byte arrays.
	 */
	public void setBytes(String bytes) {
		Bytes = bytes;
	}

}
