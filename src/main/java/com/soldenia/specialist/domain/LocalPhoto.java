/*
 * A mutable photo entry with public fields and no accessors. isSelected starts false and
 * dirImageNum starts at 0; the rest take Java's defaults.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class LocalPhoto implements Serializable {
	private static final long serialVersionUID = 3312811585339661589L;
	public boolean isSelected = false;
	public String name;
	public String path;
	public String dir;
	public int width;
	public int height;
	public int orientation;
	public int dirImageNum = 0;
}
