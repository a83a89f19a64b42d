/*
 * Wraps a single InfoDetailPageStock reference, set once at construction.
 */
package cn.galvizo.acg.page.optional;

/**
 * 只持有InfoDetailPageStock的holder
 */
final class InfoDetailHolder {

    final InfoDetailPageStock page;

    InfoDetailHolder(final InfoDetailPageStock page) {
        this.page = page;
    }

}
