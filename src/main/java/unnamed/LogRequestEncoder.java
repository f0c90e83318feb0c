/*
 * Encodes a LogRequestBuilder's request as bytes, either as UTF-8 JSON text or in binary form
 * through a ProtoEncoderBuilder, after attaching the current logging policy. mode is fixed at
 * construction, 0 from createDefault and 1 from createWithIndex, and is only read back by getMode.
 * setPolicy and setOptions change what the next encodeToBytes or build will carry.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.zzkt;

import java.io.UnsupportedEncodingException;

/**
 * 将日志请求编码为字节
 */
public final class LogRequestEncoder implements LogEvent {
    /**
     * 日志请求构建器
     */
    public final LogRequestBuilder request;
    /**
     * 编码模式，由创建方法决定
     */
    public final int mode;
    /**
     * 策略配置
     */
    public LogPolicyBuilder policy = new LogPolicyBuilder();

    /**
     * 创建模式为0的LogRequestEncoder
     */
    public static LogEvent createDefault(LogRequestBuilder request) {
        return new LogRequestEncoder(request, 0);
    }

    /**
     * 创建模式为1的LogRequestEncoder，index不会被使用
     */
    public static LogEvent createWithIndex(LogRequestBuilder request, int index) {
        return new LogRequestEncoder(request, 1);
    }

    public LogRequestEncoder(LogRequestBuilder request, int mode) {
        this.request = request;
        LogRuntime.prepare();
        this.mode = mode;
    }

    @Override
    public final String getLogMessage() {
        LogRequest logRequest = this.request.build();
        LogDetail detail = logRequest.getDetail();
        // Gives an empty string when there is no detail or TextUtil.isNullOrEmpty flags its text;
        // otherwise gives the text after Checks.requireNonNull.
        return (detail == null || TextUtil.isNullOrEmpty(detail.getText()))
                ? "" : Checks.requireNonNull(detail.getText());

    }

    @Override
    public final byte[] encodeToBytes(int from, boolean flag) {
        // 1 == (from ^ 1) holds only when from is 0: 0 ^ 1 is 1, while 1 ^ 1 is 0 and 2 ^ 1 is 3,
        // so the JSON flag matches the from == 0 branch below.
        this.policy.setJsonFormat(1 == (from ^ 1));
        this.policy.setEnabled(Boolean.FALSE);
        //把策略传递给日志请求
        this.request.setLoggingInfo(this.policy.build());
        try {
            LogRuntime.prepare();
            byte[] data;
            //from为0时编码为JSON，否则使用二进制编码
            if (from == 0) {
                // The policy was set on the builder before build() is called, so the built request
                // carries it in both branches.
                LogRequest logRequest = this.request.build();
                String jsonString = new JsonEncoderBuilder()
                        .configureWith(LogEncoderConfig.INSTANCE)
                        .setIgnoreNulls(true)
                        .build()
                        .encode(logRequest);
                data = jsonString.getBytes("utf-8");

            } else {
                LogRequest logRequest = this.request.build();
                ProtoEncoderBuilder encoderBuilder = new ProtoEncoderBuilder();
                LogEncoderConfig.INSTANCE.configure(encoderBuilder);
                data = encoderBuilder.build().encode(logRequest);
            }
            return data;
        } catch (UnsupportedEncodingException e) {
            // getBytes with a charset name declares UnsupportedEncodingException; it is rethrown
            // unchecked with the cause kept.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    @Override
    public final LogEvent setOptions(zzkt entityEvent) {
        this.request.setOptions(entityEvent);
        return this;
    }

    @Override
    public final LogEvent setPolicy(LogPolicyBuilder policy) {
        this.policy = policy;
        return this;
    }

    @Override
    public final int getMode() {
        return this.mode;
    }
}
