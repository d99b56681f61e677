/*
 * Carries a reduced set of settings: one int flag, an AddNumAmount, an AddNumCount and a list of
 * Appointments. It is built empty or through the four-argument constructor, and toString delegates
 * to BeanToString.describe.
 */
package com.soldenia.specialist.domain;

import com.soldenia.specialist.utils.BeanToString;

import java.io.Serializable;
import java.util.List;

/**
 * 义诊上传专家个人设置类
 */
public class MySettingJhfwUpload implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 是否开启免费加号 */
	private int OpenAddNum;

	/** 预约信息 */
	private double AddNumAmount;
	private int AddNumCount;

	/** 坐诊时间 */
	private List<Appointments> Appointments;

	public int getOpenAddNum() {
		return OpenAddNum;
	}

	public void setOpenAddNum(int openAddNum) {
		OpenAddNum = openAddNum;
	}

	public double getAddNumAmount() {
		return AddNumAmount;
	}

	public void setAddNumAmount(double addNumAmount) {
		AddNumAmount = addNumAmount;
	}

	public int getAddNumCount() {
		return AddNumCount;
	}

	public void setAddNumCount(int addNumCount) {
		AddNumCount = addNumCount;
	}

	public List<Appointments> getAppointments() {
		return Appointments;
	}

	public void setAppointments(List<Appointments> appointments) {
		Appointments = appointments;
	}

	public MySettingJhfwUpload() {
		super();
	}

	public MySettingJhfwUpload(int openAddNum, double addNumAmount, int addNumCount,
			List<Appointments> appointments) {
		super();
		OpenAddNum = openAddNum;
		AddNumAmount = addNumAmount;
		AddNumCount = addNumCount;
		Appointments = appointments;
	}

	@Override
	public String toString() {
		return BeanToString.describe(this);
	}
}
