package app.config.module.found.listener;

/** Asks the found screen to reload its channels. */
public interface FoundRefresh {
    void onRefresh();
}
