package unnamed;

/**
 * A protocol packet's header: service and command ids, serial number, flags and result code.
 */
public final class Header {
    public byte serviceId;
    public byte commandId;
    public short serialId;
    public byte tag;
    public short resCode;

    public void write(PackWriter writer) {
        writer.putByte(serviceId).putByte(commandId).putShort(serialId).putByte(tag).putShort(resCode);
    }

    public void read(PackReader reader) {
        serviceId = reader.getByte();
        commandId = reader.getByte();
        serialId = reader.getShort();
        tag = reader.getByte();
        resCode = reader.getShort();
    }
}
