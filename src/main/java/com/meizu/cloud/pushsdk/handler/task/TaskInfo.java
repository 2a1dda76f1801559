/*
 * Holds a push task's four identifying strings, collected by the nested builder and turned into a
 * JSON string by toJson with snake_case keys. The builder only stores values. The constructor that
 * takes a builder replaces null or empty values with an empty string, so getters and toJson see no
 * nulls from that path. The no-argument constructor leaves every field null.
 */
package com.meizu.cloud.pushsdk.handler.task;

import android.text.TextUtils;

import unnamed.JsonBuilder;

public class TaskInfo {
    String taskId;
    String seqId;
    String pushTimestamp;
    String deviceId;

    public TaskInfo() {
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either becomes an empty
     * string; for example, setTaskId(null) later gives getTaskId() returning an empty string.
     */
    public TaskInfo(TaskInfoBuilder taskInfoBuilder) {
        taskId = !TextUtils.isEmpty(taskInfoBuilder.taskId) ? taskInfoBuilder.taskId : "";
        seqId = !TextUtils.isEmpty(taskInfoBuilder.seqId) ? taskInfoBuilder.seqId : "";
        pushTimestamp = !TextUtils.isEmpty(taskInfoBuilder.pushTimestamp) ? taskInfoBuilder.pushTimestamp : "";
        deviceId = !TextUtils.isEmpty(taskInfoBuilder.deviceId) ? taskInfoBuilder.deviceId : "";
    }

    public static TaskInfoBuilder builder() {
        return new TaskInfoBuilder();
    }

    /**
     * The keys are task_id, seq_id, push_timestamp and device_id, and each field is put as stored,
     * so an instance from the no-argument constructor passes nulls.
     */
    public String toJson() {
        JsonBuilder json = new JsonBuilder();
        json.put("task_id",taskId);
        json.put("seq_id",seqId);
        json.put("push_timestamp",pushTimestamp);
        json.put("device_id", deviceId);
        return json.toString();
    }

    public String getTaskId() {
        return taskId;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getPushTimestamp() {
        return pushTimestamp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Each setter returns this for chaining. build can be called more than once, and each call
     * makes a new TaskInfo from the values set so far.
     */
    public static class TaskInfoBuilder {

        private String taskId;
        private String seqId;
        private String pushTimestamp;
        private String deviceId;

        public TaskInfoBuilder() {
        }

        public TaskInfoBuilder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public TaskInfo build() {
            return new TaskInfo(this);
        }

        public TaskInfoBuilder setSeqId(String seqId) {
            this.seqId = seqId;
            return this;
        }

        public TaskInfoBuilder setPushTimestamp(String pushTimestamp) {
            this.pushTimestamp = pushTimestamp;
            return this;
        }

        public TaskInfoBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }
    }
}
