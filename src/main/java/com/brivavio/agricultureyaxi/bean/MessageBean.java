/*
 * Maps one page of messages. data.content lists the messages, each with an id, a type, its text, a
 * time and a checked flag. Of these, checked is the only one the page sets itself while editing;
 * the rest come from the server.
 */
package com.brivavio.agricultureyaxi.bean;

import java.util.List;

/**
 * 消息分页：data.content 为本页消息。
 */
public class MessageBean {

    private int code;
    private Object error;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Messages on this page only, in server order.
         */
        private List<Content> content;

        public List<Content> getContent() {
            return content;
        }

        public void setContent(List<Content> content) {
            this.content = content;
        }

        public static class Content {

            /**
             * Message id; an int, so a missing value reads as 0.
             */
            private int id;
            /**
             * 1 公告，其他为告警。
             */
            private int messageType;
            private String messageContent;
            /**
             * Time of the message, kept as text as received.
             */
            private String messageTime;
            /**
             * 编辑模式下的选中状态，1 选中，0 未选；接口可不返回。
             */
            private int checked;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMessageType() {
                return messageType;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public void setMessageContent(String messageContent) {
                this.messageContent = messageContent;
            }

            public String getMessageTime() {
                return messageTime;
            }

            public void setMessageTime(String messageTime) {
                this.messageTime = messageTime;
            }

            /**
             * Returns 1 when the message is selected and 0 otherwise; it starts at 0 when the
             * response omits it.
             */
            public int getChecked() {
                return checked;
            }

            /**
             * Pass 1 to select the message and 0 to clear it.
             */
            public void setChecked(int checked) {
                this.checked = checked;
            }
        }
    }
}
