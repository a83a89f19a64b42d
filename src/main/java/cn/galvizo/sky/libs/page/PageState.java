package cn.galvizo.sky.libs.page;

public enum PageState {
	/**
	 * 页面生命期初始(未被创建)
	 */
	UNCREATE,

	/**
	 * 页面已经被创建
	 */
	CREATE,

	/**
	 * 页面以及被停止(activity覆盖或切换到其它page)
	 */
	PAUSE,

	/**
	 * 页面已经被恢复(activity重新显示或切换回此page)
	 */
	RESUMED,

	/**
	 * 页面已经被销毁
	 */
	DESTROY
}
