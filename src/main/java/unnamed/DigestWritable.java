/*
 * Contract for objects that feed their own content into a MessageDigest, with a shared UTF-8
 * charset for strings and redeclared equals and hashCode.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 可写入数据摘要的对象
 */
public interface DigestWritable {
    /**
     * 将字符串编码为摘要字节时使用的字符集
     */
    Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 用该类的表示形式更新指定的摘要。
     *
     * @param digest 要更新的摘要.
     */
    void updateDigest(MessageDigest digest);

    @Override
    boolean equals(Object object);

    @Override
    int hashCode();
}
