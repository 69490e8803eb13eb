package app.telemetry;

/**
 * 保存字节数组副本的容器
 */
public final class CopiedBytes implements ByteContainer {

    /**
     * 拷贝得到的字节数据
     */
    public byte[] bytes;

    /**
     * 初始化字节容器，默认完整拷贝所有字节
     *
     * @param rawBytes 原始字节数组
     */
    public CopiedBytes(byte[] rawBytes) {
        // Delegates with the full length, so a null array throws NullPointerException here before
        // any copy.
        this(rawBytes, rawBytes.length);
    }

    /**
     * 拷贝指定长度的字节数据
     *
     * @param source 源字节数组
     * @param length 要拷贝的字节数
     */
    public CopiedBytes(byte[] source, int length) {
        // The copy is always exactly length bytes; a length above source.length makes arraycopy
        // throw IndexOutOfBoundsException, and a negative one fails at allocation.
        bytes = new byte[length];
        System.arraycopy(source, 0, bytes, 0, length);
    }
}
