/*
 * Immutable holder for operating-system details that implements the OsInfo accessors. Its equals
 * accepts any OsInfo and compares through the getters, so it matches other implementations with
 * the same release, code name and rooted flag.
 */
package app.os;

public final class OsData extends SystemData.OsInfo {

    public final String osRelease;
    public final String osCodeName;
    public final boolean isRooted;

    public OsData(String osRelease, String osCodeName, boolean isRooted) {
        // Both strings must be non-null, because equals and hashCode call methods on them without
        // checking.
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        }
        this.osRelease = osRelease;
        if (osCodeName == null) {
            throw new NullPointerException("Null osCodeName");
        }
        this.osCodeName = osCodeName;
        this.isRooted = isRooted;
    }

    @Override public final boolean isRooted() {
        return isRooted;
    }

    @Override public final String getOsCodeName() {
        return osCodeName;
    }

    @Override public final String getOsRelease() {
        return osRelease;
    }

    @Override public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SystemData.OsInfo) {
            SystemData.OsInfo that = (SystemData.OsInfo) o;
            return (this.osRelease.equals(that.getOsRelease()))
                    && (this.osCodeName.equals(that.getOsCodeName()))
                    && (this.isRooted == that.isRooted());
        }
        return false;
    }

    @Override public final int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash. The boolean
        // adds 1231 when true and 1237 when false, the same values Boolean.hashCode uses.
        int h = 1;
        h *= 1000003;
        h ^= osRelease.hashCode();
        h *= 1000003;
        h ^= osCodeName.hashCode();
        h *= 1000003;
        h ^= isRooted ? 1231 : 1237;
        return h;
    }

    @Override public final String toString() {
        return "OsData{"
                + "osRelease=" + osRelease + ", "
                + "osCodeName=" + osCodeName + ", "
                + "isRooted=" + isRooted
                + "}";
    }
}
