/*
 * Holds only five int status constants, 0 through 4, and no instance fields, so implementing
 * Serializable adds no per-instance data.
 */
package com.soldenia.specialist.domain;

import java.io.Serializable;

public class GroupDdStatus implements Serializable {

	public static final int Status_wait = 0;// 等待
	public static final int Status_refuse = 1;// 拒绝
	public static final int Status_waitFirst = 2;// 待首诊
	public static final int Status_start = 3;// 首诊
	public static final int Status_finish = 4;// 结束

}
