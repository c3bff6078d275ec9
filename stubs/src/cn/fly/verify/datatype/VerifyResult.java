// Stand-in for the MobTech one-key login SDK result (cn.fly.verify.datatype.VerifyResult).
package cn.fly.verify.datatype;

/**
 * Holds the three strings given to the constructor and returns them unchanged.
 */
public class VerifyResult {
    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }
}
