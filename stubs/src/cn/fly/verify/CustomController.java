// Stand-in for the MobTech one-key login SDK's privacy controller (cn.fly.verify.CustomController).
package cn.fly.verify;

public class CustomController {
}
