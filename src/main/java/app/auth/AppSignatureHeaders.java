/*
 * Builds gRPC request metadata that identifies the running app and puts it on a blocking service
 * stub. buildHeaders reads three values: the API key from the FirebaseApp options, the package
 * name from its application context, and a SHA-1 hash of the package's first signing certificate.
 * attachHeaders then wraps a channel with an interceptor made from that metadata and creates the
 * stub over it. Callers build the headers first and pass them to attachHeaders.
 */
package app.auth;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.annotation.NonNull;

import com.google.common.io.BaseEncoding;
import com.google.firebase.FirebaseApp;

import io.grpc.Metadata;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import rpc.ChannelInterceptors;
import rpc.RpcChannel;
import rpcutil.MetadataInterceptors;
import serving.ServiceGrpc;

public class AppSignatureHeaders {
  private final FirebaseApp firebaseApp;

  public AppSignatureHeaders(FirebaseApp firebaseApp) {
    this.firebaseApp = firebaseApp;
  }

  /**
   * Returns null instead of throwing when the package isn't found or has no usable first
   * signature, so callers must treat a missing hash as a normal case.
   */
  public static String getSigningCertHash(@NonNull PackageManager packageManager, @NonNull String packageName) {
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length == 0 || packageInfo.signatures[0] == null) {
        return null;
      }
      // Only the first certificate is hashed; any further signers are ignored.
      return sha1Hex(packageInfo.signatures[0]);
    } catch (PackageManager.NameNotFoundException e) {}

    return null;
  }

  private static String sha1Hex(Signature signature) {
    byte[] bytes = signature.toByteArray();
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
      byte[] byteArray = messageDigest.digest(bytes);
      // A SHA-1 digest is 20 bytes, so the result is 40 lowercase hex characters, two per byte.
      return BaseEncoding.base16().lowerCase().encode(byteArray);
    } catch (NoSuchAlgorithmException e) { }
    return null;
  }

  public Metadata buildHeaders() {
    Metadata.AsciiMarshaller<String> headerKey = Metadata.ASCII_STRING_MARSHALLER;
    Metadata.Key<String> apiKeyHeader = Metadata.Key.of("X-Goog-Api-Key", headerKey);
    Metadata.Key<String> packageNameHeader = Metadata.Key.of("X-Android-Package", headerKey);
    Metadata.Key<String> signatureHeader = Metadata.Key.of("X-Android-Cert", headerKey);

    Metadata headers = new Metadata();
    String applicationPackageName = firebaseApp.getApplicationContext().getPackageName();
    // The value from getOptions().getApiKey() goes into the X-Goog-Api-Key header.
    headers.put(apiKeyHeader, firebaseApp.getOptions().getApiKey());
    headers.put(packageNameHeader, applicationPackageName);

    String signingCertHash = getSigningCertHash(
      firebaseApp.getApplicationContext().getPackageManager(),
      applicationPackageName
    );
    // The cert header is left out entirely, not sent empty, when no hash could be computed.
    if (signingCertHash != null) {
      headers.put(signatureHeader, signingCertHash);
    }
    return headers;
  }

  public ServiceGrpc.BlockingStub attachHeaders(RpcChannel client, Metadata headers) {
    return ServiceGrpc.newBlockingStub(ChannelInterceptors.intercept(client, MetadataInterceptors.newAttachHeadersInterceptor(headers)));
  }
}
