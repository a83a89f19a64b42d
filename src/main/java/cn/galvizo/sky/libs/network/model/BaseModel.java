/*
 * Base for the network models: it keeps an integer status, and a status of 4 counts as completed.
 */
package cn.galvizo.sky.libs.network.model;

public abstract class BaseModel {

    protected int status = 0;
    protected int sequence = 0;
    protected int flags = 0;

    public boolean isCompleted() {
        return status == 4;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
