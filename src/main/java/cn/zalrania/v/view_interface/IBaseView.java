/*
 * HttpModel.post calls showMessage on the main thread for every refusal.
 */
package cn.zalrania.v.view_interface;

/**
 * What every screen offers its presenter; a refusal from the server reaches showMessage.
 */
public interface IBaseView {
    void finishRefresh();

    void showMessage(String msg);
}
