package events;

/** Asks the service to connect to the chosen adapter ("name\naddress"). */
public class DeviceSelectedEvent {
    public int type;
    public String address;

    public DeviceSelectedEvent(int type, String address) {
        this.type = type;
        this.address = address;
    }
}
