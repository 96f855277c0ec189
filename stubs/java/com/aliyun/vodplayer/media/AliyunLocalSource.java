// Stand-in for the old Aliyun VOD player's AliyunLocalSource (not served): a source played by its URL.
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {
    private final String source;

    private AliyunLocalSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public static class AliyunLocalSourceBuilder {
        private String source;

        public void setSource(String url) {
            this.source = url;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(source);
        }
    }
}
