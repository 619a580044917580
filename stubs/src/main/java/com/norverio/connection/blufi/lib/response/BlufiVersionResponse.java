// Stand-in for the BluFi client library's version response (no registry serves the library): the
// BluFi protocol version the device reports (two bytes, major and minor).
package com.norverio.connection.blufi.lib.response;

public class BlufiVersionResponse {
    private int major;
    private int minor;

    public BlufiVersionResponse(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public String getVersionString() {
        return major + "." + minor;
    }

    /**
     * Compares the device's version with otherMajor.otherMinor: 1 if the device's is newer, 0 if
     * equal, -1 if older.
     */
    public int versionCompare(int otherMajor, int otherMinor) {
        if (major != otherMajor) {
            return major > otherMajor ? 1 : -1;
        }
        if (minor != otherMinor) {
            return minor > otherMinor ? 1 : -1;
        }
        return 0;
    }
}
