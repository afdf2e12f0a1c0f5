/* Stand-in for the UDDI client API (org.idoox.uddi): the outcome of a call that deletes, one result per entity. */
package org.idoox.uddi.client.api.v2.response;

import java.io.Serializable;

import org.idoox.uddi.client.structure.v2.base.StringValue;
import org.idoox.uddi.client.structure.v2.base.UDDIList;

public class DispositionReport implements Serializable {
    private final Results results = new Results();

    public Results getResults() {
        return results;
    }

    /** @return whether every result has that error number (0 is success) */
    public boolean resultIs(int errno) {
        for (Result result : results) {
            if (!String.valueOf(errno).equals(result.getErrno().getValue())) {
                return false;
            }
        }
        return results.size() > 0;
    }

    public static class Results extends UDDIList<Result> {
        public Result[] getResultArray() {
            return list.toArray(new Result[0]);
        }
    }

    public static class Result implements Serializable {
        private final StringValue errno;
        private final StringValue errInfo;
        private final StringValue keyType;

        public Result(int errno, String errInfo, String keyType) {
            this.errno = new StringValue(String.valueOf(errno));
            this.errInfo = new StringValue(errInfo);
            this.keyType = new StringValue(keyType);
        }

        public StringValue getErrno() {
            return errno;
        }

        public StringValue getErrInfo() {
            return errInfo;
        }

        public StringValue getKeyType() {
            return keyType;
        }
    }
}
