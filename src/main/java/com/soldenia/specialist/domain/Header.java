/*
 * Bundles one App, one Device and one User, set through the constructor and replaceable through
 * setters.
 */
package com.soldenia.specialist.domain;

public class Header {
	public Header(App app, Device device, User user) {
		super();
		setApp(app);
		setDevice(device);
		// A null user is replaced by a User built from empty strings and zeros, so getUser returns
		// a non-null value right after construction. App and device get no such default and may
		// stay null.
		if (user == null) {
			setUser(new User("",0,0,"","",""));
		} else {
			setUser(user);
		}
	}

	private User User;
	private App App;
	private Device Device;

	public User getUser() {
		return User;
	}

	public void setUser(User user) {
		User = user;
	}

	public App getApp() {
		return App;
	}

	public void setApp(App app) {
		App = app;
	}

	public Device getDevice() {
		return Device;
	}

	public void setDevice(Device device) {
		Device = device;
	}

}
