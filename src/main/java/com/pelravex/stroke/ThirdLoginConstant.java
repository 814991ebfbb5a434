/*
 * Collects the string keys, all named BUNDLE_, for user name, nickname, passwords, server address,
 * port and room id, file actions, namespace, web service URL and video upload size; as interface
 * fields they are implicitly public, static and final.
 */
package com.pelravex.stroke;

public interface ThirdLoginConstant {

	public static final String BUNDLE_USERNAME = "userName";

	public static final String BUNDLE_NICKNAME = "nickname";

	public static final String BUNDLE_PASSWORD = "userPwd";

	public static final String BUNDLE_ROOM_PASSWORD = "roomPwd";

	public static final String BUNDLE_SERVER_ADDRESS = "svrAddress";

	public static final String BUNDLE_SERVER_PORT = "svrPort";

	public static final String BUNDLE_SERVER_ROOMID = "roomId";

	public static final String BUNDLE_DOWN_FILE = "downFile";

	public static final String BUNDLE_UP_FILE = "upFile";

	public static final String BUNDLE_GET_FILE_LIST = "getFileList";
	
	public static final String BUNDLE_NAMESPACE = "nameSpace";
	
	public static final String BUNDLE_WEB_SERVICE_URL = "webServiceURL";
	
	public static final String BUNDLE_UPLOAD_VIDEO_SEZE = "uploadVideoSize";
}
