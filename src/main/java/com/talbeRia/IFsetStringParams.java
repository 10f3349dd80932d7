package com.talbeRia;

/** Takes the channel id that the SMS purchase reads. */
public interface IFsetStringParams {
	void setChannelId(String channelId);
}
