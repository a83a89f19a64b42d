/*
 * Reports a successful delete on ManageOptionalPage by showing a tip and then reloading the page
 * through refresh.
 */
package cn.galvizo.acg.page.optional;

/**
 * 删除结果返回，成功时刷新数据
 */
class ManageDeleteCallback implements ManageOptionalOperateListener {

    final ManageOptionalPage page;

    ManageDeleteCallback(final ManageOptionalPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess() {
        // 删除成功,更新页面
        page.showTip("删除成功");
        page.refresh();
    }

    @Override
    public void onFailure() {

    }
}
