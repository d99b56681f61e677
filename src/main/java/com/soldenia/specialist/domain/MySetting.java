/*
 * Carries per-service settings: for each service an int flag and a double amount, plus an
 * AddNumCount and a list of Appointmentss. It can be built empty and then filled by setters, or
 * built all at once by the 16-argument constructor; toString passes the whole object to
 * BeanToString.describe. No method checks or links values, so a flag of 0 does not clear its
 * amount.
 */
package com.soldenia.specialist.domain;

import com.soldenia.specialist.utils.BeanToString;

import java.io.Serializable;
import java.util.List;

/**
 * 专家个人设置类
 * 
 */
public class MySetting implements Serializable {
	/**
	 * Staying at 1L while fields change means older serialized forms still pass the version check,
	 * and any fields they lack take default values.
	 */
	private static final long serialVersionUID = 1L;

	/** 是否开启免费加号 */
	private int OpenAddNum;
	/** 是否开启网页问答 */
	private int OpenAsk;
	private int OpenEmergency;//是否开启加急义诊
	private int OpenVideo;//是否开启视频预约
	/** 是否开启电话预约 */
	private int OpenTel;
	private int OpenFirstCon;//是否开启首次会诊
	private int OpenGroupCon;//是否开启群组会诊

	/** 预约信息 */
	private int AddNumCount;
	/**
	 * Amounts are doubles with no rounding, so a value such as 0.1 is held as the nearest binary
	 * fraction.
	 */
	private double EmergencyAmount;
	private double AddNumAmount;
	private double AskAmount;
	/** 电话预约 */
	private double TelAmount;
	
	private double VideoAmount;
	private double FirstConAmount;//首次会诊
	private double GroupConAmount;//群组会诊
	/** 坐诊时间 */
	private List<Appointmentss> Appointments;

	public int getOpenVideo() {
		return OpenVideo;
	}

	public void setOpenVideo(int openVideo) {
		OpenVideo = openVideo;
	}
	public double getVideoAmount() {
		return VideoAmount;
	}

	public void setVideoAmount(double videoAmount) {
		VideoAmount = videoAmount;
	}

	
	public int getOpenEmergency() {
		return OpenEmergency;
	}

	public void setOpenEmergency(int openEmergency) {
		OpenEmergency = openEmergency;
	}

	public double getEmergencyAmount() {
		return EmergencyAmount;
	}

	public void setEmergencyAmount(double emergencyAmount) {
		EmergencyAmount = emergencyAmount;
	}

	public int getOpenAddNum() {
		return OpenAddNum;
	}

	public void setOpenAddNum(int openAddNum) {
		OpenAddNum = openAddNum;
	}

	public int getOpenAsk() {
		return OpenAsk;
	}

	public void setOpenAsk(int openAsk) {
		OpenAsk = openAsk;
	}

	public int getOpenTel() {
		return OpenTel;
	}

	public void setOpenTel(int openTel) {
		OpenTel = openTel;
	}

	public int getAddNumCount() {
		return AddNumCount;
	}

	public void setAddNumCount(int addNumCount) {
		AddNumCount = addNumCount;
	}

	public double getAddNumAmount() {
		return AddNumAmount;
	}

	public void setAddNumAmount(double addNumAmount) {
		AddNumAmount = addNumAmount;
	}

	public double getAskAmount() {
		return AskAmount;
	}

	public void setAskAmount(double askAmount) {
		AskAmount = askAmount;
	}

	public double getTelAmount() {
		return TelAmount;
	}

	public void setTelAmount(double telAmount) {
		TelAmount = telAmount;
	}

	public List<Appointmentss> getAppointments() {
		return Appointments;
	}

	public void setAppointments(List<Appointmentss> appointments) {
		Appointments = appointments;
	}

	public int getOpenFirstCon() {
		return OpenFirstCon;
	}

	public void setOpenFirstCon(int openFirstCon) {
		OpenFirstCon = openFirstCon;
	}

	public int getOpenGroupCon() {
		return OpenGroupCon;
	}

	public void setOpenGroupCon(int openGroupCon) {
		OpenGroupCon = openGroupCon;
	}

	public double getFirstConAmount() {
		return FirstConAmount;
	}

	public void setFirstConAmount(double firstConAmount) {
		FirstConAmount = firstConAmount;
	}

	public double getGroupConAmount() {
		return GroupConAmount;
	}

	public void setGroupConAmount(double groupConAmount) {
		GroupConAmount = groupConAmount;
	}

	/**
	 * Parameters follow the field declaration order: eight ints, then seven doubles, then the
	 * list. Because neighbouring parameters share a type, swapping two of them compiles without
	 * error and stores values in the wrong fields.
	 */
	public MySetting(int openAddNum, int openAsk, int openEmergency,int openVideo,
			int openTel, int openFirstCon, int openGroupCon, int addNumCount,
			double emergencyAmount, double addNumAmount, double askAmount,
			double telAmount, double videoAmount, double firstConAmount,
			double groupConAmount, List<Appointmentss> appointments) {
		super();
		OpenAddNum = openAddNum;
		OpenAsk = openAsk;
		OpenEmergency = openEmergency;
		OpenVideo = openVideo;
		OpenTel = openTel;
		OpenFirstCon = openFirstCon;
		OpenGroupCon = openGroupCon;
		AddNumCount = addNumCount;
		EmergencyAmount = emergencyAmount;
		AddNumAmount = addNumAmount;
		AskAmount = askAmount;
		TelAmount = telAmount;
		VideoAmount = videoAmount;
		FirstConAmount = firstConAmount;
		GroupConAmount = groupConAmount;
		// The list reference is stored as given, so later changes to the caller's list show
		// through getAppointments.
		Appointments = appointments;
	}

	/**
	 * Leaves every int flag, count and amount at 0 and Appointments null until setters run.
	 */
	public MySetting() {
		super();
	}

	@Override
	public String toString() {
		// Delegates to BeanToString.describe with this object and adds no formatting of its own.
		return BeanToString.describe(this);
	}
}
