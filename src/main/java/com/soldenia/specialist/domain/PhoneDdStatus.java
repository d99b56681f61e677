package com.soldenia.specialist.domain;

import java.io.Serializable;

/**
 * 电话订单状态 未接听,接听,,拒绝接听
 */
public class PhoneDdStatus implements Serializable {

	/**
	 * 处于等待状态中
	 */
	public static final int Status_wait = 0;
	/**
	 * 已接听
	 */
	public static final int Status_agree = 1;
	/**
	 * 拒绝接听中
	 */
	public static final int Status_refuse = 2;
	/**
	 * 电话会话已经关闭
	 */
	public static final int Status_close = 3;
	
}
