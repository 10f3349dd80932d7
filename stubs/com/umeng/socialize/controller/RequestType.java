package com.umeng.socialize.controller;

/** Stand-in for the UMeng social SDK's kind of service that a controller serves. */
public enum RequestType {
	SOCIAL
}
