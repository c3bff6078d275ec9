/*
 * Holds the parameters of one playback request, created only through the nested Builder because
 * the constructor is private. The Builder collects raw values through chained setters, and build()
 * copies them into a new instance, translating the definition code and replacing a missing file
 * name with an empty array. After that, the public setters can still change any field in place.
 */
package com.landalia.p2p.entity;

import java.util.Arrays;

public class PlayerDataConfig {
    private int channelId;
    /**
     * Holds the translated code produced by Builder.build(), not the value that was passed to
     * Builder.setDefinition.
     */
    private int definition;
    private int deviceIp;
    /**
     * Never null straight after build(), which substitutes an empty array, though setFileName can
     * still store null later. The array is stored and returned by reference, so changes the caller
     * makes to it show through here.
     */
    private byte[] fileName;
    private int filePts;
    private boolean isOnlyAudio;
    private int password;

    public int getChannelId() {
        return this.channelId;
    }

    public int getDefinition() {
        return this.definition;
    }

    public int getDeviceIp() {
        return this.deviceIp;
    }

    public byte[] getFileName() {
        return this.fileName;
    }

    public int getFilePts() {
        return this.filePts;
    }

    public int getPassword() {
        return this.password;
    }

    public boolean isOnlyAudio() {
        return this.isOnlyAudio;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public void setDeviceIp(int deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setFileName(byte[] fileName) {
        this.fileName = fileName;
    }

    public void setFilePts(int filePts) {
        this.filePts = filePts;
    }

    public void setOnlyAudio(boolean isOnlyAudio) {
        this.isOnlyAudio = isOnlyAudio;
    }

    public void setPassword(int password) {
        this.password = password;
    }

    public String toString() {
        // Arrays.toString prints the file name as a list of byte values, or as null if it was set
        // to null.
        return "PlayerDataConfig{definition=" + this.definition + ", password=" + this.password + ", deviceIp=" + this.deviceIp + ", isOnlyAudio=" + this.isOnlyAudio + ", fileName=" + Arrays.toString(this.fileName) + ", filePts=" + this.filePts + ", channelId=" + this.channelId + '}';
    }

    public static final class Builder {
        private int definition;
        private int deviceIp;
        private boolean isOnlyAudio;
        private int password;
        /**
         * Defaults used when the matching setter is never called: channel -1, no file name and
         * position 0.
         */
        private int channelId = -1;
        private byte[] fileName = null;
        private int filePts = 0;

        /**
         * Each call makes a fresh instance, so one Builder can produce several configs. They all
         * share the same fileName array if one was set.
         */
        public PlayerDataConfig build() {
            PlayerDataConfig playerDataConfig = new PlayerDataConfig();
            int definition = this.definition;
            // Maps the requested definition (5, 6, 7) to the player's value; anything else becomes 2
            int mappedDefinition = 2;
            // Worked through: 5 keeps 2, 6 gives 0, 7 gives 1, and an unset definition (0) or any
            // other number gives 2.
            if (definition != 5) {
                if (definition != 6) {
                    if (definition == 7) {
                        mappedDefinition = 1;
                    }
                } else {
                    mappedDefinition = 0;
                }
            }
            playerDataConfig.setDefinition(mappedDefinition);
            playerDataConfig.setDeviceIp(this.deviceIp);
            playerDataConfig.setPassword(this.password);
            playerDataConfig.setOnlyAudio(this.isOnlyAudio);
            byte[] fileName = this.fileName;
            // A null name becomes a zero-length array, so code that reads getFileName right after
            // build() needs no null check.
            if (fileName == null) {
                fileName = new byte[0];
            }
            playerDataConfig.setFileName(fileName);
            playerDataConfig.setFilePts(this.filePts);
            playerDataConfig.setChannelId(this.channelId);
            return playerDataConfig;
        }

        public Builder setChannelId(int channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setDefinition(int definition) {
            this.definition = definition;
            return this;
        }

        public Builder setDeviceIp(int deviceIp) {
            this.deviceIp = deviceIp;
            return this;
        }

        public Builder setOnlyAudio(boolean isOnlyAudio) {
            this.isOnlyAudio = isOnlyAudio;
            return this;
        }

        public Builder setPassword(int password) {
            this.password = password;
            return this;
        }

        public Builder setPlaybackFileName(byte[] fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setPlaybackFilePts(int filePts) {
            this.filePts = filePts;
            return this;
        }
    }

    private PlayerDataConfig() {
    }
}
