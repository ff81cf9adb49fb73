# Stand-in for the transit API server (AtApi endpoints) and the data download server (database and version).
"""Answers from the small data set in src/main/assets/transit.sql (plus update.sql for data version 2)
and the clock.

    python3 stubs/server/transit_server.py [--port 8765] [--data-version 1|2]
"""
import argparse
import gzip
import json
import math
import os
import re
import sqlite3
import tempfile
import threading
import zlib
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

try:
    from zoneinfo import ZoneInfo
    TZ = ZoneInfo('Pacific/Auckland')
except Exception:  # no zoneinfo or no tz data: local time
    TZ = None

HERE = os.path.dirname(os.path.abspath(__file__))
DATA_FILES = {
    1: [os.path.join(HERE, '..', '..', 'src', 'main', 'assets', 'transit.sql')],
    2: [os.path.join(HERE, '..', '..', 'src', 'main', 'assets', 'transit.sql'), os.path.join(HERE, 'update.sql')],
}
DATABASE_FILE = 'auckland-transit.db.gz'
WINDOW = timedelta(hours=3)  # how far ahead departures and operational changes look
MAX_DEPARTURES = 10
ALERTS = {'8001': 'Station works: platform 2 is closed for maintenance, all trains leave from platform 1.'}
CANCELLED_ROUTE = '25B'  # its direction 0 trips that start in the first half hour of hours 0, 3, 6, ... are cancelled


def data_script(version):
    script = []
    for path in DATA_FILES[version]:
        with open(path, encoding='utf-8') as sql:
            script.append(sql.read())
    return '\n'.join(script)


class DataSet:
    """The served data set in an in-memory SQLite database, shared by the request threads."""

    def __init__(self, version):
        self.lock = threading.Lock()
        self.db = sqlite3.connect(':memory:', check_same_thread=False)
        self.db.row_factory = sqlite3.Row
        self.db.executescript(data_script(version))

    def query(self, sql, *args):
        with self.lock:
            return [dict(row) for row in self.db.execute(sql, args)]


def now():
    return datetime.now(TZ) if TZ else datetime.now().astimezone()


def seconds(hms):
    h, m, s = (int(part) for part in hms.split(':'))
    return h * 3600 + m * 60 + s


def service_time(day, hms):
    """GTFS time of a service day (may pass 24:00:00) as an aware datetime."""
    midnight = datetime(day.year, day.month, day.day, tzinfo=TZ) if TZ else datetime(day.year, day.month, day.day).astimezone()
    return datetime.fromtimestamp(midnight.timestamp() + seconds(hms), midnight.tzinfo)


def iso(dt):
    return dt.isoformat(timespec='milliseconds')


def delay_of(trip_id):
    return zlib.crc32(trip_id.encode()) % 181


def is_cancelled(row):
    start = seconds(row['start_time']) // 1800
    return row['route_short_name'] == CANCELLED_ROUTE and row['direction_id'] == 0 and start % 6 == 0


STOP_TRIPS_SQL = """
SELECT st.trip_id, st.stop_sequence, st.departure_time, t.route_id, t.shape_id, t.trip_headsign, t.direction_id,
       r.route_short_name, s.stop_code, s.stop_type,
       (SELECT departure_time FROM stop_times WHERE trip_id = st.trip_id ORDER BY stop_sequence LIMIT 1) AS start_time,
       (SELECT MAX(stop_sequence) FROM stop_times WHERE trip_id = st.trip_id) AS last_sequence
FROM stop_times st JOIN trips t ON t.trip_id = st.trip_id JOIN routes r ON r.route_id = t.route_id
     JOIN stops s ON s.stop_id = st.stop_id
WHERE s.stop_code = ? ORDER BY st.departure_time"""


def upcoming(data, stop_code, at):
    """Departures (not the trip's final stop) of the stop from `at` to `at` + WINDOW, by expected time."""
    rows = [row for row in data.query(STOP_TRIPS_SQL, stop_code) if row['stop_sequence'] != row['last_sequence']]
    found = []
    for day in (at.date() - timedelta(days=1), at.date(), at.date() + timedelta(days=1)):
        for row in rows:
            scheduled = service_time(day, row['departure_time'])
            cancelled = is_cancelled(row)
            expected = scheduled + timedelta(seconds=0 if cancelled else delay_of(row['trip_id']))
            if expected >= at and scheduled <= at + WINDOW:
                found.append(dict(row, scheduled=scheduled, expected=expected, cancelled=cancelled))
    return sorted(found, key=lambda item: item['expected'])


def movement(item, at, short_name_key):
    platform = None
    if item['stop_type'] == 'train':
        platform = 'Platform %d' % (item['direction_id'] + 1)
    elif item['stop_type'] == 'ferry':
        platform = 'Pier 1'
    late = (item['expected'] - item['scheduled']).total_seconds() >= 60
    return {
        'scheduledArrivalTime': iso(item['scheduled']),
        'scheduledDepartureTime': iso(item['scheduled']),
        'expectedDepartureTime': iso(item['expected']),
        'arrivalStatus': 'cancelled' if item['cancelled'] else 'delayed' if late else 'onTime',
        'arrivalPlatformName': platform,
        'departurePlatformName': platform,
        'destinationDisplay': item['trip_headsign'],
        short_name_key: item['route_short_name'],
        'stopCode': item['stop_code'],
        'route_id': item['route_id'],
        'shape_id': item['shape_id'],
        'trip_id': item['trip_id'],
        'timestamp': iso(at),
    }


def stop_info(data, stop_code):
    rows = data.query(STOP_TRIPS_SQL, stop_code)
    keys = ('departure_time', 'route_short_name', 'stop_sequence', 'trip_headsign', 'trip_id')
    return {'status': 'OK', 'response': [{key: row[key] for key in keys} for row in rows]}


def departures(data, stop_code):
    at = now()
    movements = [movement(item, at, 'route_short_name') for item in upcoming(data, stop_code, at)[:MAX_DEPARTURES]]
    return {'status': 'OK', 'response': {'extensions': [], 'movements': movements}}


def operational_changes(data, stop_code):
    at = now()
    cancelled = [movement(item, at, 'routeShortName') for item in upcoming(data, stop_code, at) if item['cancelled']]
    messages = [{'text': ALERTS[stop_code]}] if stop_code in ALERTS else []
    return {'status': 'OK', 'movements': cancelled, 'stopMessages': messages}


def trip(data, trip_id):
    rows = data.query('SELECT trip_id, route_id, shape_id, trip_headsign, direction_id FROM trips WHERE trip_id = ?', trip_id)
    if not rows:
        return None
    return {'data': {'type': 'trip', 'id': trip_id, 'attributes': rows[0]}}


def bearing(a, b):
    lat1, lat2 = math.radians(a['stop_lat']), math.radians(b['stop_lat'])
    dlon = math.radians(b['stop_lon'] - a['stop_lon'])
    x = math.sin(dlon) * math.cos(lat2)
    y = math.cos(lat1) * math.sin(lat2) - math.sin(lat1) * math.cos(lat2) * math.cos(dlon)
    return int(round(math.degrees(math.atan2(x, y)))) % 360


def realtime(data, query, trip_updates, vehicles):
    at = now()
    stamp = int(at.timestamp())
    trip_ids = [t for t in query.get('tripid', [''])[0].split(',') if t]
    vehicle_ids = [v for v in query.get('vehicleid', [''])[0].split(',') if v]
    if not trip_ids:
        trip_ids = [row['trip_id'] for row in data.query('SELECT trip_id FROM trips ORDER BY trip_id')]
    entities = []
    for trip_id in trip_ids:
        stops = data.query("""SELECT st.stop_id, st.stop_sequence, st.departure_time, s.stop_lat, s.stop_lon, t.route_id
            FROM stop_times st JOIN stops s ON s.stop_id = st.stop_id JOIN trips t ON t.trip_id = st.trip_id
            WHERE st.trip_id = ? ORDER BY st.stop_sequence""", trip_id)
        if len(stops) < 2:
            continue
        for day in (at.date() - timedelta(days=1), at.date()):
            times = [service_time(day, stop['departure_time']).timestamp() for stop in stops]
            if times[0] <= at.timestamp() <= times[-1]:
                break
        else:
            continue  # not under way now
        vehicle_id = str(10000 + zlib.crc32(trip_id.encode()) % 90000)
        if vehicle_ids and vehicle_id not in vehicle_ids:
            continue
        delay = delay_of(trip_id)
        ref = {'trip_id': trip_id, 'route_id': stops[0]['route_id']}
        position_time = max(times[0], at.timestamp() - delay)  # a late vehicle is where it was due `delay` ago
        reached = max(j for j, t in enumerate(times) if t <= position_time)  # the stop it reached last
        if trip_updates:
            stop = stops[reached]
            entities.append({'id': trip_id, 'trip_update': {
                'trip': ref,
                'stop_time_update': {'stop_id': str(stop['stop_id']), 'stop_sequence': stop['stop_sequence'],
                                     'departure': {'delay': delay, 'time': int(times[reached]) + delay}},
                'timestamp': stamp}})
        if vehicles:
            i = min(reached, len(stops) - 2)
            a, b = stops[i], stops[i + 1]
            part = min(1.0, (position_time - times[i]) / ((times[i + 1] - times[i]) or 1))
            entities.append({'id': vehicle_id, 'vehicle': {
                'position': {'latitude': round(a['stop_lat'] + (b['stop_lat'] - a['stop_lat']) * part, 6),
                             'longitude': round(a['stop_lon'] + (b['stop_lon'] - a['stop_lon']) * part, 6),
                             'bearing': bearing(a, b)},
                'timestamp': stamp, 'trip': ref, 'vehicle': {'id': vehicle_id}}})
    return {'status': 'OK', 'response': {'header': {'timestamp': stamp}, 'entity': entities}}


_database_files = {}
_database_lock = threading.Lock()


def database_file(version):
    """The data set of `version` as a gzipped SQLite database file, built once."""
    with _database_lock:
        if version not in _database_files:
            handle, path = tempfile.mkstemp(suffix='.db')
            os.close(handle)
            try:
                db = sqlite3.connect(path)
                db.executescript(data_script(version))
                db.close()
                with open(path, 'rb') as raw:
                    _database_files[version] = gzip.compress(raw.read(), mtime=0)
            finally:
                os.remove(path)
        return _database_files[version]


ROUTES = [  # path pattern, answer(data, path groups, query)
    (r'/gtfs/legacy/stops/stopinfo/([^/]+)', lambda data, g, q: stop_info(data, g[0])),
    (r'/serviceinfo/v1/departures/([^/]+)', lambda data, g, q: departures(data, g[0])),
    (r'/serviceinfo/v1/operationalChanges/([^/]+)', lambda data, g, q: operational_changes(data, g[0])),
    (r'/gtfs/v3/trips/([^/]+)', lambda data, g, q: trip(data, g[0])),
    (r'/realtime/legacy', lambda data, g, q: realtime(data, q, True, True)),
    (r'/realtime/legacy/tripupdates', lambda data, g, q: realtime(data, q, True, False)),
    (r'/realtime/legacy/vehiclelocations', lambda data, g, q: realtime(data, q, False, True)),
    (r'/data/version', lambda data, g, q: data.query('SELECT number, timestamp FROM version')[0]),
]


class Handler(BaseHTTPRequestHandler):
    data = None  # DataSet, set in main

    def do_GET(self):
        url = urlsplit(self.path)
        download = re.fullmatch(r'/data/(\d+)/' + re.escape(DATABASE_FILE), url.path)
        if download and int(download.group(1)) in DATA_FILES:
            return self.send(200, database_file(int(download.group(1))), 'application/gzip')
        body = None
        for pattern, answer in ROUTES:
            match = re.fullmatch(pattern, url.path)
            if match:
                body = answer(self.data, [unquote(g) for g in match.groups()], parse_qs(url.query))
                break
        if body is None:
            body = {'status': 'NOT_FOUND', 'error': 'no such resource: ' + url.path}
            return self.send(404, json.dumps(body).encode(), 'application/json')
        self.send(200, json.dumps(body).encode(), 'application/json')

    def send(self, code, payload, content_type):
        self.send_response(code)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


def main():
    parser = argparse.ArgumentParser(description='Stand-in transit API and data download server.')
    parser.add_argument('--port', type=int, default=8765)
    parser.add_argument('--data-version', type=int, choices=sorted(DATA_FILES), default=2)
    args = parser.parse_args()
    Handler.data = DataSet(args.data_version)
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    server.daemon_threads = True
    print('listening on 127.0.0.1:%d' % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
