// Stand-in for the Umeng social SDK (no registry serves it): the kind of social service requested.
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
