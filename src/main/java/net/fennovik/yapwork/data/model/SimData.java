/*
 * Holds a network type and a SIM number that goes through UrlTokenCodec.encodeToken at
 * construction, so toString prints the converted value rather than the argument.
 */
package net.fennovik.yapwork.data.model;

import app.attendance.UrlTokenCodec;

public class SimData {

	private String	simno;
	private String	netType;

	public SimData(String simNo, String netType) {
		this.simno = UrlTokenCodec.encodeToken(simNo);
		this.netType = netType;
	}

	@Override
	public String toString() {
		return "SimData{" +
				"simno='" + simno + '\'' +
				", netType='" + netType + '\'' +
				'}';
	}
}
