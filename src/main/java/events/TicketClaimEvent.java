package events;

/**
 * Event without data: the user asked to claim a ride ticket, which the mine page grants through a
 * reward video.
 */
public class TicketClaimEvent {
}
