/*
 * Public fields for one registration: name, mobile, national code, unique id, email, token, device
 * info, verification and otp strings.
 */
package io.zalnoria.model;

public class RegisterInfo {
   public String fullname;
   public String mobile;
   public String nationalcode;
   public String uniqueId;
   public String email;
   public String token;
   public DeviceInfo deviceInfo;
   public String verification;
   public String otp;
}
