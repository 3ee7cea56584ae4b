// Seeds Parse Server (stubs/parse) through its REST API with the master key: businesses
// (Isletmeler), products (Urunler_DB), orders (Siparisler_DB) and the owner user "isletmeci"
// (password "isletme123") whose "mekanlar" relation holds two of the businesses.
const config = require('./config.json');

const adres = `http://127.0.0.1:${config.port}${config.mountPath}`;
const isaret = (className, objectId) => ({ __type: 'Pointer', className, objectId });

async function parse(method, yol, govde) {
  const cevap = await fetch(adres + yol, {
    method,
    headers: {
      'X-Parse-Application-Id': config.appId,
      'X-Parse-Master-Key': config.masterKey,
      'Content-Type': 'application/json',
    },
    body: JSON.stringify(govde),
  });
  if (!cevap.ok) throw new Error(`${method} ${yol}: ${cevap.status} ${await cevap.text()}`);
  return cevap.json();
}

(async () => {
  const isletme = {};
  for (const ad of ['Kordon Balıkçısı', 'Urla Bağ Evi', 'Selçuk Köftecisi']) {
    isletme[ad] = (await parse('POST', '/classes/Isletmeler', { isletme_adi: ad })).objectId;
  }
  const urun = {};
  for (const [ad, fiyat] of [['Haydari', 7.35], ['Levrek Izgara', 42], ['Serpme Kahvaltı', 55]]) {
    urun[ad] = (await parse('POST', '/classes/Urunler_DB', { urun_adi: ad, fiyat })).objectId;
  }
  // Sırayla eklenir: sonuncusu en yeni sipariştir
  const siparisler = [['Kordon Balıkçısı', 'Haydari', 2], ['Urla Bağ Evi', 'Serpme Kahvaltı', 1], ['Kordon Balıkçısı', 'Levrek Izgara', 1]];
  for (const [mekan, ad, adet] of siparisler) {
    await parse('POST', '/classes/Siparisler_DB', {
      isletme_idss: isaret('Isletmeler', isletme[mekan]),
      urun_idss: isaret('Urunler_DB', urun[ad]),
      adet,
    });
  }
  const sahip = await parse('POST', '/users', { username: 'isletmeci', password: 'isletme123' });
  await parse('PUT', `/users/${sahip.objectId}`, {
    mekanlar: {
      __op: 'AddRelation',
      objects: [isaret('Isletmeler', isletme['Kordon Balıkçısı']), isaret('Isletmeler', isletme['Urla Bağ Evi'])],
    },
  });
  console.log('Parse Server seeded');
})().catch((e) => {
  console.error(e);
  process.exit(1);
});
